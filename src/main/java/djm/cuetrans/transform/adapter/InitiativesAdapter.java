/*
 * Lists one department's initiatives in a RecyclerView, showing each initiative's name, target and
 * achieved amount as plain integers. The constructor copies the given initiatives into
 * mListInitiatives, which drives binding, item count and search. A search keeps initiatives whose
 * lowercased name contains the lowercased query, while an empty query reloads every initiative of
 * the department model held statically by InitiativesActivity. Results are passed to
 * InitiativesActivity.setData, so the adapter's context must be that activity.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.InitiativeDataModel;
import djm.cuetrans.transform.view.InitiativesActivity;

import java.util.ArrayList;
import java.util.List;

public class InitiativesAdapter extends RecyclerView.Adapter<InitiativesAdapter.MyViewHolder> implements Filterable {
    private List<InitiativeDataModel> list = new ArrayList<>();
    private List<InitiativeDataModel> mListInitiatives=new ArrayList<>();
    private Context mContext;

    public InitiativesAdapter(List<InitiativeDataModel> list, Context context) {
        // Copies the element references, so later changes to the caller's list leave the rows
        // unchanged.
        this.mListInitiatives.addAll(list);
        this.mContext=context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<InitiativeDataModel> filterList = new ArrayList<>();
                FilterResults results = new FilterResults();

                // An empty query restores all initiatives of the selected department.
                if (charSequence.length() == 0) {
                    // Reads the static field on InitiativesActivity, which must already be set
                    // before the filter runs or this line throws a NullPointerException.
                    filterList.addAll(InitiativesActivity.mLeaderboardResponseModel.getInitiatives());
                } else {
                    filterList.addAll(getFilteredResults(charSequence.toString().toLowerCase()));
                }

                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                list = (List<InitiativeDataModel>) filterResults.values;
                ((InitiativesActivity) mContext).setData(list);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Substring match on the initiative name only, with original order kept; the constraint
     * arrives lowercased from performFiltering, and names must be non-null.
     */
    protected List<InitiativeDataModel> getFilteredResults(String constraint) {
        List<InitiativeDataModel> results = new ArrayList<>();

        for (InitiativeDataModel item : mListInitiatives) {
            if (item.getInitiativeName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_initiative_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InitiativeDataModel dataModel = mListInitiatives.get(position);

        holder.mTextInitiativeName.setText(dataModel.getInitiativeName());
        // Integer.toString is needed because setText with a bare int would be treated as a string
        // resource id.
        holder.mTextTarget.setText(Integer.toString(dataModel.getTarget()));

        // The achieved figure comes from getArchived and is shown in the saving column.
        holder.mTextSaving.setText(Integer.toString(dataModel.getArchived()));
    }

    @Override
    public int getItemCount() {
        return mListInitiatives.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mTextInitiativeName, mTextSaving, mTextTarget;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextInitiativeName=itemView.findViewById(R.id.text_initiatives);
            mTextTarget=itemView.findViewById(R.id.text_target);
            mTextSaving=itemView.findViewById(R.id.text_saving);
        }
    }
}
