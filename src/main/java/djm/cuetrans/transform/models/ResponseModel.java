package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply that carries a message and, for an upload, the stored file's URL as its result.
 */
public class ResponseModel implements Serializable {
  @SerializedName("message")
  @Expose
  public String message;
  @SerializedName("result")
  @Expose
  public String result;

  public String getMessage() {
    return message;
  }

  public String getResult() {
    return result;
  }
}
