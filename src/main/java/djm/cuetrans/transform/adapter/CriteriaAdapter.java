/*
 * Shows criteria grouped by section: each row holds a section header and a nested RecyclerView
 * that lists the section's criteria through CriteriaPointsAdapter. The constructor copies the
 * section list, which gives the item count. On each bind, the header text is set and
 * setPointsAdapter rebuilds the inner list from the section's criteria, using the context given at
 * construction.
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
import djm.cuetrans.transform.models.CriteriaDataModel;
import djm.cuetrans.transform.models.CriteriaResponseModel;

import java.util.ArrayList;
import java.util.List;

public class CriteriaAdapter extends RecyclerView.Adapter<CriteriaAdapter.MyViewHolder> {

    private List<CriteriaResponseModel> mListCriteria = new ArrayList<>();
    private Context mContext;

    public CriteriaAdapter(List<CriteriaResponseModel> list, Context mContext) {
        mListCriteria.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_criteria_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CriteriaResponseModel dataModel = mListCriteria.get(position);
        holder.mTextTitle.setText(dataModel.getSectionHeader());
        setPointsAdapter(dataModel.getCriteriaList(), holder.mRecyclerPoints);
    }
    /**
     * Rebuilds the nested list for one row. The old adapter is detached before the layout manager
     * is replaced, so the new manager and adapter go onto a RecyclerView that no longer has the
     * adapter from the item the recycled row showed before.
     */
    private void setPointsAdapter(List<CriteriaDataModel> list, RecyclerView mRecyclerPoints){
        mRecyclerPoints.setAdapter(null);
        mRecyclerPoints.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerPoints.setAdapter(new CriteriaPointsAdapter(list, mContext));
    }

    @Override
    public int getItemCount() {
        return mListCriteria.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        RecyclerView mRecyclerPoints;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_title);
            mRecyclerPoints = itemView.findViewById(R.id.recycler_criteria_points);
        }
    }
}
