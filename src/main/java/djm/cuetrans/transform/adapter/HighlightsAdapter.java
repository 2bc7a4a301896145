package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.HighlightsResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Shows highlight messages with a formatted date and an optional image.
 */
public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.MyViewHolder> {

    private List<HighlightsResponseModel> mListHighlights = new ArrayList<>();
    private Context mContext;

    public HighlightsAdapter(List<HighlightsResponseModel> list, Context mContext) {
        mListHighlights.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_highlight_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HighlightsResponseModel dataModel = mListHighlights.get(position);
        holder.mTextTitle.setText(dataModel.getHighlightMsg());

        try {
            // The server date is expected as, e.g., "2020-03-05T10:15:30.000Z", which is shown as
            // "05 Mar 2020". The Z is a literal, so the zone is set to UTC and the day is shown
            // in the device zone.
            String myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            // Formatters are built per bind because SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            String myDisplayFormat = "dd MMM yyyy";
            // Month names come from the device's default locale.
            SimpleDateFormat sdfDisplay = new SimpleDateFormat(myDisplayFormat);
            // A null or badly formed date throws, and the catch then clears the date text, so a
            // recycled row does not show the previous item's date.
            String date = sdfDisplay.format(sdf.parse(dataModel.getDate()));

            holder.mTextDate.setText(date);

        } catch (Exception e) {
            e.printStackTrace();
            holder.mTextDate.setText("");
        }

        // The else branch hides the image again for recycled rows whose new item has no image.
        if(dataModel.getImage()!=null && !dataModel.getImage().isEmpty()) {
            holder.mImageHighlights.setVisibility(View.VISIBLE);
            Picasso.get().load(dataModel.getImage())
                    .placeholder(R.mipmap.ic_launcher).into(holder.mImageHighlights);
        }
        else{
            holder.mImageHighlights.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mListHighlights.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle, mTextDate;
        ImageView mImageHighlights;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_who);
            mTextDate = itemView.findViewById(R.id.text_date);
            mImageHighlights = itemView.findViewById(R.id.image_highlight);
        }
    }
}
