/*
 * Gson-mapped leaderboard row for one department, read from JSON keys that match its field names.
 * Besides scalar fields it holds the department's initiatives as a nested list of
 * InitiativeDataModel, which Gson fills from the "initiatives" array. Each field has a public
 * getter and setter, and the fields themselves are public. Boxed numbers and strings come back
 * null when a key is missing. The accessor order does not follow the field order, since the
 * initiatives accessors sit between getTarget and setTarget.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeaderboardResponseModel implements Serializable {
  /**
   * id and departmentId are read from separate keys; nothing here checks that they agree.
   */
  @SerializedName("id")
  @Expose
   public Integer id;
  @SerializedName("departmentId")
  @Expose
   public Integer departmentId;
  @SerializedName("departmentName")
  @Expose
   public String departmentName;
  /**
   * Boxed Integer: null when absent, so comparing it against other values needs a null check
   * first.
   */
  @SerializedName("target")
  @Expose
   public Integer target;
  @SerializedName("financialYear")
  @Expose
   public String financialYear;
  /**
   * logo and logoPath are two separate keys, each stored as given; this class never combines them.
   */
  @SerializedName("logo")
  @Expose
   public String logo;
  @SerializedName("createdAt")
  @Expose
   public String createdAt;
  @SerializedName("updatedAt")
  @Expose
   public String updatedAt;
  /**
   * Boxed Float read from "archivedPerc" exactly as sent; no scaling or bounds are applied here.
   */
  @SerializedName("archivedPerc")
  @Expose
   public Float archivedPerc;
  /**
   * A count sent by the server, not derived from the size of the initiatives list.
   */
  @SerializedName("approvedInitiatives")
  @Expose
   public Integer approvedInitiatives;
  @SerializedName("initiatives")
  @Expose
   public List<InitiativeDataModel> initiatives = null;
  @SerializedName("logoPath")
  @Expose
   public String logoPath;

  /**
   * @return The id
   */
  public Integer getId() {
    return id;
  }

  /**
   * @param id The id
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * @return The departmentId
   */
  public Integer getDepartmentId() {
    return departmentId;
  }

  /**
   * @param departmentId The departmentId
   */
  public void setDepartmentId(Integer departmentId) {
    this.departmentId = departmentId;
  }

  /**
   * @return The departmentName
   */
  public String getDepartmentName() {
    return departmentName;
  }

  /**
   * @param departmentName The departmentName
   */
  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  /**
   * @return The target
   */
  public Integer getTarget() {
    return target;
  }

  /**
   * @return The initiatives
   */
  public List<InitiativeDataModel> getInitiatives() {
    return initiatives;
  }

  /**
   * @param initiatives The initiatives
   */
  public void setInitiatives(List<InitiativeDataModel> initiatives) {
    this.initiatives = initiatives;
  }

  /**
   * @param target The target
   */
  public void setTarget(Integer target) {
    this.target = target;
  }

  /**
   * @return The financialYear
   */
  public String getFinancialYear() {
    return financialYear;
  }

  /**
   * @param financialYear The financialYear
   */
  public void setFinancialYear(String financialYear) {
    this.financialYear = financialYear;
  }

  /**
   * @return The logo
   */
  public String getLogo() {
    return logo;
  }

  /**
   * @param logo The logo
   */
  public void setLogo(String logo) {
    this.logo = logo;
  }

  /**
   * @return The createdAt
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * @param createdAt The createdAt
   */
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * @return The updatedAt
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * @param updatedAt The updatedAt
   */
  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  /**
   * @return The archivedPerc
   */
  public Float getArchivedPerc() {
    return archivedPerc;
  }

  /**
   * @param archivedPerc The archivedPerc
   */
  public void setArchivedPerc(Float archivedPerc) {
    this.archivedPerc = archivedPerc;
  }

  /**
   * @return The approvedInitiatives
   */
  public Integer getApprovedInitiatives() {
    return approvedInitiatives;
  }

  /**
   * @param approvedInitiatives The approvedInitiatives
   */
  public void setApprovedInitiatives(Integer approvedInitiatives) {
    this.approvedInitiatives = approvedInitiatives;
  }

  /**
   * @return The logoPath
   */
  public String getLogoPath() {
    return logoPath;
  }

  /**
   * @param logoPath The logoPath
   */
  public void setLogoPath(String logoPath) {
    this.logoPath = logoPath;
  }
}
