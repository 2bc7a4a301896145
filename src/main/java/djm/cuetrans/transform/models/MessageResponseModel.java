package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The CEO message reply: its result is null when nothing is newer than the stored copy.
 */
public class MessageResponseModel implements Serializable {
  @SerializedName("result")
  @Expose
  public MessageDataModel result;

  public MessageDataModel getResult() {
    return result;
  }
}
