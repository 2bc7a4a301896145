package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A reply that carries a message and a list of results.
 */
public class ResponseDataModel<T> implements Serializable {
  @SerializedName("message")
  @Expose
  public String message;
  @SerializedName("result")
  @Expose
  public List<T> result;

  public String getMessage() {
    return message;
  }

  public List<T> getResult() {
    return result;
  }
}
