/*
 * Shows a two-column grid of titles read line by line from the asset fehrest.txt and opens
 * Activity_zendiginame for a tapped card. The adapter's items list is filled after the adapter is
 * attached to the RecyclerView. A card's position is the only link between a title and the text
 * the detail screen loads.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.renmetix.apps.ibrahimhadi.Adapters.CardAdapterTitle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Activity_Zendeginame_List extends Activity {

    private CardAdapterTitle mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zendigi_list);
        try {
            RecyclerView mRecyclerView = findViewById(R.id.recycler_view2);
            mAdapter = new CardAdapterTitle(new CardAdapterTitle.onCardViewItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Intent intent=new Intent(Activity_Zendeginame_List.this,Activity_zendiginame.class);
                    // Positions are zero-based, so the first card sends 1, which the detail screen
                    // turns into the resource name d1.
                    intent.putExtra("name",position+1);
                    startActivity(intent);
                }
            });
            RecyclerView .LayoutManager mLayoutManager = new GridLayoutManager(this,2);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            BufferedReader bf= new BufferedReader(new InputStreamReader(getAssets().open("fehrest.txt")));

            String line="";
            // Each line, including a blank one, becomes one card; readLine returns null only at
            // the end of the stream.
            while((line=bf.readLine())!=null)
            {
                mAdapter.items.add(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
