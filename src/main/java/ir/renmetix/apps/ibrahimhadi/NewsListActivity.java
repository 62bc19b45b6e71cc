/*
 * Shows a list of news cards of one type, taken from the launching intent. It clears the shared
 * NewsModel list, hands that same list to CardAdapterNews, and asks NewsModule.getNews to load
 * news of that type, passing a callback that refreshes the adapter. Tapping a card opens
 * NewsActivity with that item's id.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.renmetix.apps.ibrahimhadi.Adapters.CardAdapterNews;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;
import ir.renmetix.apps.ibrahimhadi.modules.NewsModule;

public class NewsListActivity extends Activity {

    private RecyclerView mRecyclerView;
    private CardAdapterNews mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);

        // Falls back to Generals.News when the launching intent carries no "Type" extra. The value
        // is passed straight to NewsModule.getNews.
        final int Type = getIntent().getIntExtra("Type", Generals.News);

        NewsModel.clear();

        // init RecyclerView
        mRecyclerView = findViewById(R.id.recycler_view1);
        mAdapter = new CardAdapterNews(new CardAdapterNews.onCardViewItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

                Intent intent = new Intent(NewsListActivity.this,NewsActivity.class);
                // Reads from the same shared list the adapter shows, so the tapped position maps
                // to the item on screen.
                intent.putExtra("Id", NewsModel.getNewsList().get(pos).getId());
                startActivity(intent);
            }
        });

        // LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // add Data
        NewsModel.getNewsList().clear();
        mAdapter.items= NewsModel.getNewsList();

        // attach adapter to the RecyclerView
        mRecyclerView.setAdapter(mAdapter);
        // The Runnable is the callback handed to NewsModule. Running it redraws the cards from the
        // shared list.
        NewsModule.getNews(this, Type, new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
