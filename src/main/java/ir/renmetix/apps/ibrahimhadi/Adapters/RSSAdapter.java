/*
 * Builds ListView rows for RSS items, showing each title as plain text and each description after
 * converting its HTML markup into styled text. Rows are recycled through a ViewsHolder stored in
 * the row's tag. The list is a static field, so all instances read whichever list was set last.
 */
package ir.renmetix.apps.ibrahimhadi.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.R;
import ir.renmetix.apps.ibrahimhadi.models.RSSModel;

import java.util.ArrayList;

public class RSSAdapter extends BaseAdapter {


    private LayoutInflater inflator;

    /**
     * Static, so all RSSAdapter instances share one list. Constructing another adapter or calling
     * setListData replaces it for every instance.
     */
    public static ArrayList<RSSModel> listData;

    private Context c;

    public RSSAdapter(Context context, ArrayList<RSSModel> listData)

    {
        // Although written through this, the assignment sets the static field that every instance
        // shares.
        this.listData = listData;
        inflator = LayoutInflater.from(context);
        c = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids change if the shared list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewsHolder holder = null;
        // When no row is given for reuse, one is inflated and its two text views are cached in the
        // tag. Otherwise the cached holder is read back.
        if (convertView == null)

        {
            convertView = inflator.inflate(R.layout.list_row_rss, null);

            holder = new ViewsHolder();

            holder.tvTitle = convertView.findViewById(R.id.textView2);
            holder.tvDesc = convertView.findViewById(R.id.textView7);

            convertView.setTag(holder);

        } else
            holder = (ViewsHolder) convertView.getTag();

        RSSModel rssModel = listData.get(position);

        holder.tvTitle.setText(rssModel.getTitle());
        // Html.fromHtml turns the description's markup into styled text rather than showing the
        // raw tags.
        holder.tvDesc.setText(Html.fromHtml(rssModel.getDescription()));

        return convertView;
    }

    static class ViewsHolder {
        TextView tvTitle;
        TextView tvDesc;
    }

    public void setListData(ArrayList<RSSModel> listData) {
        this.listData = listData;
    }
}
