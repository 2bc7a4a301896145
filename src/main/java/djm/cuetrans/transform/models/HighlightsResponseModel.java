/*
 * Gson-mapped highlight with a message, date, image and updatedAt; an absent key leaves its field
 * null.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One highlight on the home screen.
 */
public class HighlightsResponseModel implements Serializable {
  @SerializedName("highlightMsg")
  @Expose
  public String highlightMsg;
  @SerializedName("date")
  @Expose
  public String date;
  @SerializedName("image")
  @Expose
  public String image;
  /**
   * Every field is a String, so neither date nor updatedAt is parsed or checked here.
   */
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;

  public String getHighlightMsg() {
    return highlightMsg;
  }

  public String getDate() {
    return date;
  }

  public String getImage() {
    return image;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }
}
