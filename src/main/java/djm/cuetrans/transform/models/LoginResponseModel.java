package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sign-in reply: a message, and the employee as its result when the credentials match.
 */
public class LoginResponseModel implements Serializable {
  @SerializedName("message")
  @Expose
  public String message;
  @SerializedName("result")
  @Expose
  public LoginDataModel result;

  public String getMessage() {
    return message;
  }

  public LoginDataModel getResult() {
    return result;
  }
}
