/*
 * Gson-mapped criteria point with a name, a description and an updatedAt string. The fields are
 * public and also read through getters, and an absent JSON key leaves its field null.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of a criteria section.
 */
public class CriteriaDataModel implements Serializable {
  @SerializedName("criteriaName")
  @Expose
  public String criteriaName;
  @SerializedName("criteriaDescription")
  @Expose
  public String criteriaDescription;
  /**
   * Kept as raw text; no date parsing happens here.
   */
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;

  public String getCriteriaName() {
    return criteriaName;
  }

  public String getCriteriaDescription() {
    return criteriaDescription;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }
}
