/*
 * Builds ListView rows for NewsModel items. Each row is recycled through a ViewsHolder kept in the
 * row's tag. getView shows the thumbnail from local storage when a file already exists at the
 * item's thumbnail path, and otherwise starts a GetImages task with the URL, the view and the
 * path. It also sets the title and a code/date line, and shows the title in bold while the item is
 * unseen.
 */
package ir.renmetix.apps.ibrahimhadi.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.R;
import ir.renmetix.apps.ibrahimhadi.Utils.GetImages;
import ir.renmetix.apps.ibrahimhadi.Utils.ImageStorage;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;

import java.io.File;
import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {


    private LayoutInflater inflator;

    private ArrayList<NewsModel> listData ;

    private Context c;

    /**
     * Keeps the given list, not a copy of it. setListData swaps the list, after which the caller
     * must notify the adapter.
     */
    public NewsAdapter(Context context,ArrayList<NewsModel> listData)

    {   this.listData=listData;

        inflator = LayoutInflater.from(context);

        c=context;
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
        // The position doubles as the id, so ids are not stable when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewsHolder holder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached in a holder. Otherwise the holder stored in the tag is reused, which avoids
        // repeated findViewById calls.
        if (convertView == null)

        {
            convertView = inflator.inflate(R.layout.list_row_news, null);

            holder = new ViewsHolder();

            holder.textViewTitle=convertView.findViewById(R.id.textView3);
            holder.textViewInformations=convertView.findViewById(R.id.textView4);
            holder.imageView=convertView.findViewById(R.id.imageView);


            // The tag is what lets the else branch get the cached views back on later calls for
            // this row.
            convertView.setTag(holder);

        } else
            holder = (ViewsHolder) convertView.getTag();

        NewsModel model =listData.get(position);
        if(ImageStorage.checkifImageExists(model.getImagePathThumb())){
            File imgFile =  ImageStorage.getImage(model.getImagePathThumb());
            String imagePath = imgFile.getAbsolutePath();
            if (imagePath!=null){
                // The file is decoded at full size on each bind, and nothing is cached in memory
                // between binds.
                Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                holder.imageView.setImageBitmap(myBitmap);
            }
        }else {
            // Runs only when no local file exists yet. The task receives the thumbnail URL, the
            // target view and the local path.
            new GetImages(model.getImageUrlThumb(),holder.imageView,model.getImagePathThumb()).execute();
        }

        holder.textViewTitle.setText(model.getTitle());

        // For example, news id 17 gives the localized label followed by ": 17, " and then the
        // date-time.
        holder.textViewInformations.setText(c.getResources().getString(R.string.news_code)+": "+model.getNewsId() + ", " + model.getDateTime());

        // Both branches set the typeface because rows are recycled. Without the else branch, a row
        // reused from an unseen item would keep its bold title.
        if(model.isSeen() == false){
            holder.textViewTitle.setTypeface(null, Typeface.BOLD);
        } else {
            holder.textViewTitle.setTypeface(null, Typeface.NORMAL);
        }

        return convertView;
    }

    static class ViewsHolder {
        TextView textViewTitle;
        TextView textViewInformations;
        ImageView imageView;
    }

    public void setListData(ArrayList<NewsModel> listData) {
        this.listData = listData;
    }
}
