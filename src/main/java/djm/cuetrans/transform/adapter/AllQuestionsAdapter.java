/*
 * Shows questions in a RecyclerView, one row per model, with who and what each question is for,
 * the question text and an optional image. The constructor copies the given models into the
 * adapter's own list, and that list's size is the item count. Nothing here changes the list
 * afterwards, so showing different data takes a new adapter. Each holder looks up its views once,
 * and each bind refills them.
 */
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
import djm.cuetrans.transform.models.QuestionsResponseModel;

import java.util.ArrayList;
import java.util.List;

public class AllQuestionsAdapter extends RecyclerView.Adapter<AllQuestionsAdapter.MyViewHolder> {

    private List<QuestionsResponseModel> mListQuestions = new ArrayList<>();
    private Context mContext;

    public AllQuestionsAdapter(List<QuestionsResponseModel> list, Context mContext) {
        // Copying into a separate list keeps later changes to the caller's list from reaching the
        // adapter. A null list makes addAll throw.
        mListQuestions.addAll(list);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_questions_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuestionsResponseModel dataModel = mListQuestions.get(position);
        holder.mTextWho.setText(dataModel.getWhoIsItFor());
        holder.mTextWhat.setText(dataModel.getWhatIsItFor());
        holder.mTextQuestion.setText(dataModel.getQuestion());

        // Visibility is set in both branches because holders are recycled. A row that hid its
        // image for one item must show it again for the next item that has one.
        if(dataModel.getImage()!=null && !dataModel.getImage().isEmpty()) {
            holder.mImageQuestion.setVisibility(View.VISIBLE);
            Picasso.get().load(dataModel.getImage())
                    .placeholder(R.mipmap.ic_launcher).into(holder.mImageQuestion);
        }
        else{
            holder.mImageQuestion.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mListQuestions.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextWho, mTextWhat, mTextQuestion;
        ImageView mImageQuestion;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextWho = itemView.findViewById(R.id.text_who);
            mTextWhat = itemView.findViewById(R.id.text_what);
            mTextQuestion = itemView.findViewById(R.id.text_question);
            mImageQuestion = itemView.findViewById(R.id.image_question);
        }
    }
}
