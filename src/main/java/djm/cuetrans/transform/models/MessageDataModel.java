/*
 * Gson-mapped message record: text, date, image, ceoName and updatedAt. Each one is a String bound
 * to the JSON key of the same name, and it is null when that key is absent.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The CEO message with its date, image and the CEO's name.
 */
public class MessageDataModel implements Serializable {
  @SerializedName("msg")
  @Expose
  public String msg;
  @SerializedName("date")
  @Expose
  public String date;
  @SerializedName("image")
  @Expose
  public String image;
  @SerializedName("ceoName")
  @Expose
  public String ceoName;
  /**
   * Only stored here; nothing in this class compares or parses it.
   */
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;

  public String getMsg() {
    return msg;
  }

  public String getDate() {
    return date;
  }

  public String getImage() {
    return image;
  }

  public String getCeoName() {
    return ceoName;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }
}
