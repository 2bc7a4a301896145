/*
 * Gson-mapped newsletter: its display name and a link string, both null if the JSON lacks them.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One newsletter and the link to its PDF.
 */
public class NewsletterResponseModel implements Serializable {
  @SerializedName("name")
  @Expose
  public String name;
  @SerializedName("link")
  @Expose
  public String link;

  public String getName() {
    return name;
  }

  public String getLink() {
    return link;
  }
}
