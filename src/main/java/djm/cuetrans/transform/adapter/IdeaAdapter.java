/*
 * Shows idea-bank entries in a RecyclerView. Each row has the idea's name in bold, followed by its
 * description, the people who helped and the estimated savings. The constructor copies the given
 * ideas into mListIdeas, and both row binding and the search filter read from that list. A search
 * matches the lowercased query against each idea's name and description, while an empty query
 * takes the full result list from the hosting IdeaBankActivity. Filter results go to that
 * activity's setData before the adapter reports a data change, so the context passed in must be an
 * IdeaBankActivity.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.IdeaResponseModel;
import djm.cuetrans.transform.view.IdeaBankActivity;

import java.util.ArrayList;
import java.util.List;

public class IdeaAdapter extends RecyclerView.Adapter<IdeaAdapter.MyViewHolder> implements Filterable {
    /**
     * Receives each published filter result; row binding and getItemCount read mListIdeas instead.
     */
    private List<IdeaResponseModel> list = new ArrayList<>();
    private List<IdeaResponseModel> mListIdeas=new ArrayList<>();
    private Context mContext;

    public IdeaAdapter(List<IdeaResponseModel> list, Context context) {
        // Copies the element references into the adapter's own list, so adding to or removing from
        // the caller's list later does not change the rows.
        this.mListIdeas.addAll(list);
        this.mContext=context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<IdeaResponseModel> filterList = new ArrayList<>();
                FilterResults results = new FilterResults();

                // An empty query restores the full list from the activity.
                if (charSequence.length() == 0) {
                    // The cast throws ClassCastException unless the adapter was built with an
                    // IdeaBankActivity as its context.
                    filterList.addAll(((IdeaBankActivity) mContext).getIdeaModelData().getResult());
                } else {
                    // The query is lowercased here and each field is lowercased in
                    // getFilteredResults, so the match ignores case: "Solar" finds "solar panels".
                    filterList.addAll(getFilteredResults(charSequence.toString().toLowerCase()));
                }

                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // ideas in values.
                list = (List<IdeaResponseModel>) filterResults.values;
                ((IdeaBankActivity) mContext).setData(list);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps, in their original order, the ideas whose name or description contains the
     * already-lowercased constraint. Both fields must be non-null, because each one is lowercased.
     */
    protected List<IdeaResponseModel> getFilteredResults(String constraint) {
        List<IdeaResponseModel> results = new ArrayList<>();

        for (IdeaResponseModel item : mListIdeas) {
            if (item.getIdeaName().toLowerCase().contains(constraint) ||
                    item.getIdeaDescription().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_idea_bank_item,parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IdeaResponseModel dataModel = mListIdeas.get(position);

        String strInitiative=dataModel.getIdeaName()+": "+dataModel.getIdeaDescription();

        SpannableStringBuilder str = new SpannableStringBuilder(strInitiative);
        // The bold span ends one character past the name, so it also covers the colon: with the
        // name "Solar" (length 5) it spans indices 0 to 6, which is "Solar:".
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, dataModel.getIdeaName().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTextTitle.setText(str);

        if (dataModel.getNameOfPeople()!=null && !dataModel.getNameOfPeople().isEmpty() && dataModel.getNameOfPeople().length()>0){
            String strName=dataModel.getNameOfPeople();
            SpannableStringBuilder strNameInitiative = new SpannableStringBuilder("Name of people who assisted you: "+strName);
            // 33 is the length of "Name of people who assisted you: " including its trailing
            // space, so only the label is bold and the names stay regular.
            strNameInitiative.setSpan(new StyleSpan(Typeface.BOLD), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextName.setText(strNameInitiative);
        }else {
            // A null or empty name shows NA after the label, and the label stays bold the same
            // way.
            SpannableStringBuilder strNameInitiative = new SpannableStringBuilder("Name of people who assisted you: "+" NA" );
            strNameInitiative.setSpan(new StyleSpan(Typeface.BOLD), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextName.setText(strNameInitiative);
        }

        if (dataModel.getEstimatedValue()!=null && !dataModel.getEstimatedValue().isEmpty() && dataModel.getEstimatedValue().length()>0){
            // The stored value is shown after an "OMR " prefix, so "1500" appears as "OMR 1500".
            String strEstimatedCost="OMR "+dataModel.getEstimatedValue();
            SpannableStringBuilder strEstimatedCostInitiative = new SpannableStringBuilder("Approximate value of savings: "+strEstimatedCost);
            // 30 is the length of "Approximate value of savings: " with its trailing space, which
            // keeps the amount unbolded.
            strEstimatedCostInitiative.setSpan(new StyleSpan(Typeface.BOLD), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextEstimatedCost.setText(strEstimatedCostInitiative);
        }else {
            SpannableStringBuilder strEstimatedCostInitiative = new SpannableStringBuilder("Approximate value of savings: "+" NA");
            strEstimatedCostInitiative.setSpan(new StyleSpan(Typeface.BOLD), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextEstimatedCost.setText(strEstimatedCostInitiative);
        }
    }

    @Override
    public int getItemCount() {
        return mListIdeas.size();
    }

    /**
     * Finds the three row TextViews once, when the row is inflated, so rebinding a recycled row
     * needs no further lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mTextTitle, mTextName, mTextEstimatedCost;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextTitle=itemView.findViewById(R.id.text_idea);
            mTextName=itemView.findViewById(R.id.text_names);
            mTextEstimatedCost=itemView.findViewById(R.id.text_estimated_value);
        }
    }
}
