/*
 * Renders the criteria of one section, one text line each, as the criteria name and its
 * description joined into a single styled string. The constructor copies the list, and its size is
 * the item count.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.CriteriaDataModel;

import java.util.ArrayList;
import java.util.List;

public class CriteriaPointsAdapter extends RecyclerView.Adapter<CriteriaPointsAdapter.MyViewHolder> {

    private List<CriteriaDataModel> mListPoints = new ArrayList<>();
    private Context mContext;

    public CriteriaPointsAdapter(List<CriteriaDataModel> list, Context mContext) {
        mListPoints.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_criteria_nested_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CriteriaDataModel dataModel = mListPoints.get(position);
        String part1 = dataModel.getCriteriaName()+" : ";
        String part2 = dataModel.getCriteriaDescription();
        // Joining strings with + shows a null name or description as "null", so a missing
        // description gives "Safety : null".
        String allStr = part1+part2;
        // Criteria name in bold, followed by its description
        SpannableStringBuilder str = new SpannableStringBuilder(allStr);
        // The bold span covers exactly part1, separator included. For name "Safety" and
        // description "Wear a helmet", the text is "Safety : Wear a helmet", and characters 0 to 9
        // (end exclusive), that is "Safety : ", are bold.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, part1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTextTitle.setText(str);
    }

    @Override
    public int getItemCount() {
        return mListPoints.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_data);
        }
    }
}
