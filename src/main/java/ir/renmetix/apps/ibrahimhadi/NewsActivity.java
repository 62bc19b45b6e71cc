/*
 * Shows one news item chosen by the "Id" extra from the list NewsModel keeps in memory, and closes
 * at once if the extra, the list or the item is missing. Before the item is shown it is marked
 * seen and saved, and a request reports the view to the server. Every record in the reply is
 * written back through Update. The title, HTML description and image are filled from the local
 * copy; the image is read from storage when present and fetched otherwise.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.Utils.GetImages;
import ir.renmetix.apps.ibrahimhadi.Utils.ImageStorage;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;
import ir.renmetix.apps.ibrahimhadi.network.ServerTransferData;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Without an Id extra the screen closes; return stops the rest of onCreate from running.
        if(!getIntent().getExtras().containsKey("Id"))
        {
            finish();
            return;
        }
        TextView textViewTitle = findViewById(R.id.textView5);
        TextView textViewDescription = findViewById(R.id.textView6);
        int ID = getIntent().getExtras().getInt("Id");
        NewsModel newsModel = null;
        // finish does not end onCreate here; the else branch is what keeps the rest from running
        // when the list is missing.
        if(NewsModel.getNewsList()==null)
            finish();
        else{
            for (int i = 0; i < NewsModel.getNewsList().size(); i++)
            {
                // The extra is matched against getId, and the first match wins; the server call
                // below uses getNewsId instead.
                if(NewsModel.getNewsList().get(i).getId()==ID)
                {
                    newsModel = NewsModel.getNewsList().get(i);
                    break;
                }
            }

            if (newsModel==null)
                finish();
            else
            {
                ServerTransferData serverTransferData = new ServerTransferData();
                // Seen is read before it is set below, so the request reports the state before
                // this view: the first open sends Seen=0, and every later one sends Seen=1.
                serverTransferData.setServerUrl(Generals.ServerUrl+"ibrahimhadi/getNews.php?Id="+newsModel.getNewsId()+"&Seen="+(newsModel.isSeen()?1:0));
                if(!newsModel.isSeen())
                {
                    newsModel.setSeen(true);
                    newsModel.Update(this);
                }
                serverTransferData.setStepsWork(new ServerTransferData.DataTransfer() {
                    @Override
                    public void doInPreExecute() {

                    }

                    @Override
                    public void doInBackground(String result) {

                    }

                    @Override
                    public void doInPostExecute(String result) {
                        try {
                            // Each array element becomes a fresh NewsModel that shadows the one
                            // shown, and is saved with Update; an empty array changes nothing.
                            JSONArray jsonArray = new JSONArray(result);
                            if(jsonArray.length()!=0)
                            {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                                    NewsModel newsModel=new NewsModel();
                                    newsModel.setNewsId(jsonObject.getInt("Id"));
                                    newsModel.setViewers(jsonObject.getInt("Viewers"));
                                    newsModel.setDescription(jsonObject.getString("Description"));
                                    newsModel.setTitle(jsonObject.getString("Title"));
                                    newsModel.setDateTime(jsonObject.getString("DateTime"));
                                    newsModel.setImageUrl(jsonObject.getString("Image"));
                                    newsModel.Update(NewsActivity.this);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                serverTransferData.execute();
                // The views are filled from the local copy found above, not from the server reply.
                textViewTitle.setText(newsModel.getTitle());
                textViewDescription.setText(Html.fromHtml(newsModel.getDescription()));
                ImageView imageView= findViewById(R.id.imageView2);
                // The image comes from storage when a file exists at getImagePath. Otherwise
                // GetImages is given the URL, the target view and that path.
                if(ImageStorage.checkifImageExists(newsModel.getImagePath())){
                    File file=ImageStorage.getImage(newsModel.getImagePath());

                    String path = file.getAbsolutePath();
                    if(path!=null) {
                        Bitmap b = BitmapFactory.decodeFile(path);
                        imageView.setImageBitmap(b);
                    }
                }else{
                    GetImages getImages = new GetImages(newsModel.getImageUrl(),imageView,newsModel.getImagePath());
                    getImages.execute();
                }
            }
        }


    }
}
