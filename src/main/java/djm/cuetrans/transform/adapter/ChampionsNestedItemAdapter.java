/*
 * Lists the champions of one category as cards with name, position, a quoted description and a
 * profile picture, and opens ChampionDetailsActivity when a card is tapped. The tapped model
 * travels to that screen as a Gson JSON string under Constants.STR_USER_OBJECT, so the receiving
 * screen has to turn it back into a model. The constructor copies the champion list into the
 * adapter's own list and keeps the context for starting the activity.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.GetChampionsDataModel;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.view.ChampionDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ChampionsNestedItemAdapter extends RecyclerView.Adapter<ChampionsNestedItemAdapter.MyViewHolder> {

    private List<GetChampionsDataModel> mListChampions = new ArrayList<>();
    private Context mContext;

    public ChampionsNestedItemAdapter(List<GetChampionsDataModel> list, Context mContext) {
        mListChampions.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_champions_nested_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetChampionsDataModel dataModel = mListChampions.get(position);
        // String concatenation turns a null first or last name into the text "null". For example,
        // a first name with a null last name shows as the first name followed by " null".
        holder.mTextName.setText(dataModel.getFirstName()+" "+dataModel.getLastName());
        holder.mTextPosition.setText(dataModel.getPosition());
        // The description is wrapped in double quotes, so Great teamwork is shown as "Great
        // teamwork".
        holder.mTextDescription.setText("\""+dataModel.getDescription()+"\"");

        // The launcher icon shows while the image loads, and in place of an empty one, which
        // Picasso refuses.
        if (dataModel.getProfilePicture() != null && !dataModel.getProfilePicture().isEmpty())
            Picasso.get().load(dataModel.getProfilePicture())
                    .placeholder(R.mipmap.ic_launcher).into(holder.mImageUser);
        else
            holder.mImageUser.setImageResource(R.mipmap.ic_launcher);

        // The listener is set anew on every bind and captures this position's final model, so a
        // recycled card opens the champion it currently shows.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serializing the whole model hands the detail screen a JSON copy of the data
                // rather than the object itself.
                String json = new Gson().toJson(dataModel);
                mContext.startActivity(new Intent(mContext, ChampionDetailsActivity.class)
                        .putExtra(Constants.STR_USER_OBJECT, json));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListChampions.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextName, mTextPosition, mTextDescription;
        ImageView mImageUser;
        CardView mCardView;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.text_name);
            mTextPosition = itemView.findViewById(R.id.text_position);
            mTextDescription = itemView.findViewById(R.id.text_description);
            mImageUser = itemView.findViewById(R.id.image_department);
            mCardView = itemView.findViewById(R.id.card_view);
        }
    }
}
