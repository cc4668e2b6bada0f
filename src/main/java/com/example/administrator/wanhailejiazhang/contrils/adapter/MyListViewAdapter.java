/*
 * Shows the answer options of a question, one list_item row per option. Each row shows the
 * option's answer text directly. The option name is HTML: parseHtml uses Jsoup to join the text of
 * the span elements inside paragraphs into the title, and Glide loads the last image source it
 * finds. parseHtml writes to the xuanti and xuantiPicture fields, so getView must look those views
 * up on the current row before calling it.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.EachTitleean;

import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyListViewAdapter extends BaseAdapter {

    private Context context;
    private List<EachTitleean.DataBean.OptionsBean> options;
    private View inflate;
    private TextView selector_text;
    private ImageView xuantiPicture;
    private TextView xuanti;
    /**
     * The image source found by the latest parseHtml call, reset to null at the start of each
     * call.
     */
    private String src;

    public MyListViewAdapter(Context context, List<EachTitleean.DataBean.OptionsBean> options1) {
        this.context=context;
        this.options=options1;
    }

    @Override
    public int getCount() {
        // A null options list gives zero rows.
        return options!=null?options.size():0;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed: every position returns null and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row gets its text and image
        // replaced.
        if (convertView==null) {
            inflate = View.inflate(context, R.layout.list_item, null);
        }else {
            inflate = convertView;
        }

        selector_text = (TextView) inflate.findViewById(R.id.selector_text);
        xuantiPicture = (ImageView) inflate.findViewById(R.id.xuanti_picture);
        xuanti = (TextView) inflate.findViewById(R.id.xuanti);
        String optionName = options.get(position).getOptionName();
        String optionAnswer = options.get(position).getOptionAnswer();
        //获取选项
        selector_text.setText(optionAnswer);
        //设置标题
        parseHtml(optionName);
        return inflate;
    }

    //解析每个条目嵌套的HTML
    private void parseHtml(String optionName) {
        Document doc = Jsoup.parse(optionName);
        //解析P标签
        Elements paragraphs = doc.getElementsByTag("p");
        StringBuilder builder = new StringBuilder("");
        // Only span text inside p elements is kept. Text directly inside a paragraph, or outside
        // any paragraph, is dropped, and the pieces are joined with no separator.
        for (Element paragraph : paragraphs) {
            Elements spans = paragraph.getElementsByTag("span");
            for (Element span : spans) {
                builder.append(span.text());
            }
        }
        xuanti.setText(builder.toString());

        //解析图片
        Elements imgs = doc.getElementsByTag("img");
        //获取图片src
        Iterator<Element> iterator = imgs.iterator();
        src = null;
        // When there are several images, the loop leaves src holding the last one's src; with
        // none, src stays null.
        while (iterator.hasNext()) {
            Element next = iterator.next();
            src = next.attr("src");
        }
        // Loads the selected image source into the option's picture view on the current row.
        Glide.with(context).load(src).into(xuantiPicture);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Observable.unregisterObserver throws IllegalArgumentException on null, so a null
        // observer is ignored.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
