/*
 * Shows champion categories as rows, each with the category name and a nested vertical list of
 * that category's champions. Each bind gives the row's inner RecyclerView a fresh layout manager
 * and a ChampionsNestedItemAdapter. This adapter passes its own context along, and the nested rows
 * later use it to open a detail screen. The category list is copied once in the constructor and
 * fixes the item count.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.GetChampionsCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class ChampionsAdapter extends RecyclerView.Adapter<ChampionsAdapter.MyViewHolder> {

    private List<GetChampionsCategoryModel> mListCategories = new ArrayList<>();
    private Context mContext;

    public ChampionsAdapter(List<GetChampionsCategoryModel> list, Context mContext) {
        mListCategories.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_champion_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetChampionsCategoryModel dataModel = mListCategories.get(position);
        holder.mTextName.setText(dataModel.getCategoryName());
        // Building a new layout manager and nested adapter on every bind replaces whatever the
        // recycled row held, so its inner list always matches the category at this position. The
        // nested adapter makes its own copy of the champion list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.mRecyclerChampions.setLayoutManager(layoutManager);

        ChampionsNestedItemAdapter itemAdapter = new ChampionsNestedItemAdapter(
                dataModel.getChampions(), mContext);
        holder.mRecyclerChampions.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        return mListCategories.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        RecyclerView mRecyclerChampions;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.text_who);
            mRecyclerChampions = itemView.findViewById(R.id.recycler_criteria_points);
        }
    }
}
