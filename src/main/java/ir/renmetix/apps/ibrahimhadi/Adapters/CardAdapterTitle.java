/*
 * Shows a list of plain strings as title cards in a RecyclerView and reports taps on a card to a
 * listener. It works the same way as the news card adapter: holders look up their views and attach
 * a click handler once, and each bind only sets the text for that position.
 */
package ir.renmetix.apps.ibrahimhadi.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.R;

import java.util.ArrayList;

public class CardAdapterTitle extends RecyclerView.Adapter<CardAdapterTitle.ViewHolder> {
    /**
     * Public and read on every bind and count, so whoever changes it must notify the adapter.
     */
    public ArrayList<String> items = new ArrayList<>();

    /**
     * A no-op placeholder, always replaced by the listener passed to the constructor.
     */
    private onCardViewItemClickListener listener = new onCardViewItemClickListener() {
        @Override
        public void onClick(View v, int pos) {
        }
    };

    public CardAdapterTitle(onCardViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_title_card_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.tvName.setText(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.textView45);
            relativeLayout = itemView.findViewById(R.id.l124);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's position at the moment of the tap, which stays correct
                    // after this holder has been recycled for another row.
                    listener.onClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface onCardViewItemClickListener {
        void onClick(View v, int pos);
    }
}
