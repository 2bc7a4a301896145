/*
 * Gson-mapped month of champions: the month as text, the year as a boxed Integer, the
 * lastUpdatedAt text and a list of GetChampionsCategoryModel.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The champions of one month, by category.
 */
public class GetChampionsResponseModel implements Serializable {
  @SerializedName("month")
  @Expose
  public String month;
  /**
   * Integer rather than int, so a missing year reads as null instead of 0; unboxing a null year
   * would throw.
   */
  @SerializedName("year")
  @Expose
  public Integer year;
  @SerializedName("lastUpdatedAt")
  @Expose
  public String lastUpdatedAt;
  @SerializedName("categories")
  @Expose
  public List<GetChampionsCategoryModel> categories;

  public String getMonth() {
    return month;
  }

  public Integer getYear() {
    return year;
  }

  public String getLastUpdatedAt() {
    return lastUpdatedAt;
  }

  public List<GetChampionsCategoryModel> getCategories() {
    return categories;
  }
}
