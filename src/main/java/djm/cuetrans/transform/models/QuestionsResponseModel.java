/*
 * Gson-mapped question: whoIsItFor, whatIsItFor, the question text and an image string.
 * AllQuestionsActivity receives a list of these inside a ResponseDataModel.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One submitted question with its optional image.
 */
public class QuestionsResponseModel implements Serializable {
  @SerializedName("whoIsItFor")
  @Expose
  public String whoIsItFor;
  @SerializedName("whatIsItFor")
  @Expose
  public String whatIsItFor;
  @SerializedName("question")
  @Expose
  public String question;
  /**
   * Null when the JSON carries no image key.
   */
  @SerializedName("image")
  @Expose
  public String image;

  public String getWhoIsItFor() {
    return whoIsItFor;
  }

  public String getWhatIsItFor() {
    return whatIsItFor;
  }

  public String getQuestion() {
    return question;
  }

  public String getImage() {
    return image;
  }
}
