/*
 * Lists newsletters by name in a RecyclerView and opens the chosen one as a PDF. A tap goes ahead
 * when there is a connection or when the file is already in the external cache under the last path
 * segment of its link. displayPDF then either opens the cached file through a FileProvider content
 * URI in an external viewer, or starts BackgroundFileDownloadService to fetch it. The service's
 * static serviceCount limits how many downloads this adapter starts. Search works as in the other
 * adapters, with an empty query reloading the newsletters saved in SharedPreferenceUtils, and
 * results go to NewsLetterActivity.setData.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.NewsletterResponseModel;
import djm.cuetrans.transform.services.BackgroundFileDownloadService;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.view.NewsLetterActivity;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.MyViewHolder> implements Filterable {
    private List<NewsletterResponseModel> list = new ArrayList<>();
    private List<NewsletterResponseModel> mListNewsLetter=new ArrayList<>();
    private Context mContext;
    private String[] mArrayMonthNames;

    public NewsLetterAdapter(List<NewsletterResponseModel> list, Context context) {
        this.mListNewsLetter.addAll(list);
        this.mContext=context;
        setMonthsArray();
    }

    /**
     * Fills mArrayMonthNames with the full month names of the default locale, with January at
     * index 0.
     */
    private void setMonthsArray() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        mArrayMonthNames = dfs.getMonths();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<NewsletterResponseModel> filterList = new ArrayList<>();
                FilterResults results = new FilterResults();

                // An empty query restores the stored newsletters.
                if (charSequence.length() == 0) {
                    // Reloads from shared preferences rather than mListNewsLetter, so an empty
                    // query shows the last saved newsletters.
                    filterList.addAll(SharedPreferenceUtils.getNewsPreference(mContext));
                } else {
                    filterList.addAll(getFilteredResults(charSequence.toString().toLowerCase()));
                }

                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                list = (List<NewsletterResponseModel>) filterResults.values;
                ((NewsLetterActivity) mContext).setData(list);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps, in original order, the newsletters whose name contains the already-lowercased
     * constraint; names must be non-null.
     */
    protected List<NewsletterResponseModel> getFilteredResults(String constraint) {
        List<NewsletterResponseModel> results = new ArrayList<>();

        for (NewsletterResponseModel item : mListNewsLetter) {
            if (item.getName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newsletter_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewsletterResponseModel dataModel = mListNewsLetter.get(position);

        holder.mTextName.setText(dataModel.getName());

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PDF already in the cache opens without a connection.
                if (new Utils().hasConnection(mContext) || new File(AlTasnimApp.getContext().getExternalCacheDir(),
                        dataModel.getLink().substring(dataModel.getLink().lastIndexOf("/") + 1)).exists()){
                    displayPDF(dataModel.getLink());
                } else {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.str_no_internet_connection),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListNewsLetter.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mTextName;
        CardView mCardView;

        MyViewHolder(View itemView) {
            super(itemView);

            mTextName=itemView.findViewById(R.id.text_newsletter_date);
            mCardView = itemView.findViewById(R.id.card_view);
        }
    }

    private void displayPDF(String link) {
        // The cache file is named after the text following the link's last slash: a link ending
        // "/files/may.pdf" gives "may.pdf". A link with no slash keeps its whole text, because
        // lastIndexOf returns -1 and the substring starts at 0.
        String fileName = link.substring(link.lastIndexOf("/") + 1);
        File file = new File(AlTasnimApp.getContext().getExternalCacheDir(), fileName);

        // While serviceCount is at or above the number of newsletters, nothing is opened or
        // downloaded, even a cached file. With 3 newsletters and a count of 3, the
        // still-downloading message shows instead.
        if (BackgroundFileDownloadService.serviceCount < mListNewsLetter.size()) {
            if (!file.exists()) {
                // The counter goes up before the service starts, so repeated taps count toward the
                // limit straight away.
                BackgroundFileDownloadService.serviceCount = BackgroundFileDownloadService.serviceCount + 1;
                startFileDownloadServiceCall(link);
            } else {
                try {
                    showFile(file);
                } catch (Exception e) {
                    // Errors when opening the file, such as no app able to view PDFs, are logged
                    // and the user is told.
                    e.printStackTrace();
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.str_something_went_wrong),Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(mContext,mContext.getResources().getString(R.string.str_still_downloading_file),Toast.LENGTH_SHORT).show();
        }
    }

    private void showFile(File file) {
        // The authority string must match the provider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(AlTasnimApp.getContext(),
                "djm.cuetrans.transform.provider",
                file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");
        // Lets the viewer app read the content URI, which it could not reach otherwise because the
        // cache file belongs to this app.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private void startFileDownloadServiceCall(String link) {
        // Tells the user that a download has begun, then passes the link to the service under
        // STR_LINK.
        Toast.makeText(mContext,mContext.getString(R.string.str_downloading_file),Toast.LENGTH_SHORT).show();
        Intent service = new Intent(mContext, BackgroundFileDownloadService.class);
        service.putExtra(Constants.STR_LINK, link);
        mContext.startService(service);
    }
}
