/*
 * Gson-mapped group pairing a category name with the GetChampionsDataModel entries under it, read
 * from the "categoryName" and "champions" keys.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetChampionsCategoryModel implements Serializable{
  @SerializedName("categoryName")
  @Expose
   public String categoryName;
  @SerializedName("champions")
  @Expose
   public List<GetChampionsDataModel> champions = null;

  /**
   *
   * @return
   * The categoryName
   */
  public String getCategoryName() {
    return categoryName;
  }

  /**
   *
   * @param categoryName
   * The categoryName
   */
  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  /**
   *
   * @return
   * The champions
   */
  public List<GetChampionsDataModel> getChampions() {
    return champions;
  }

  /**
   *
   * @param champions
   * The champions
   */
  public void setChampions(List<GetChampionsDataModel> champions) {
    this.champions = champions;
  }
}
