#!/bin/bash
# Unpacks every AAR the build resolved (copied to $1/aars by maven-dependency-plugin):
# classes.jar onto the class path ($1/classes; the test-only androidx.test AARs into $1/test-classes)
# and res/ beside it for aapt, which then writes R for the app and each library package and $1/resources.ap_.
set -e
out=$1
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res=() pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    dest="$out/classes"
    case "$name" in androidx.test*) dest="$out/test-classes";; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
