/*
 * Gson-mapped section holding a header string and its points as CriteriaDataModel items. It is
 * Serializable along with its points, so a whole section can travel in a Bundle or an Intent.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A criteria section and its points.
 */
public class CriteriaResponseModel implements Serializable {
  @SerializedName("sectionHeader")
  @Expose
  public String sectionHeader;
  @SerializedName("criteriaList")
  @Expose
  public List<CriteriaDataModel> criteriaList;

  public String getSectionHeader() {
    return sectionHeader;
  }

  public List<CriteriaDataModel> getCriteriaList() {
    return criteriaList;
  }
}
