// Stand-in for Google Play services App Indexing: only the API token the app hands to
// GoogleApiClient.Builder.addApi. Nothing is indexed.
package com.google.android.gms.appindexing;

public final class AppIndex {

    public static final Object API = new Object();
}
