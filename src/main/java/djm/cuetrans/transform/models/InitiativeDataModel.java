/*
 * Gson-mapped initiative record read from JSON keys that match its field names. Each field has a
 * getter and a setter, and the fields are also public. Numeric fields are boxed Integers and the
 * dates are plain strings, so any value missing from the reply comes back null.
 * LeaderboardResponseModel holds a list of these records in its initiatives field.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitiativeDataModel implements Serializable {
  /**
   * id and departmentId are separate keys; this class never links them to anything.
   */
  @SerializedName("id")
  @Expose
   public Integer id;
  @SerializedName("departmentId")
  @Expose
   public Integer departmentId;
  @SerializedName("initiativeName")
  @Expose
   public String initiativeName;
  /**
   * target and archived are both boxed Integers, so callers comparing them must handle null before
   * unboxing.
   */
  @SerializedName("target")
  @Expose
   public Integer target;
  @SerializedName("archived")
  @Expose
   public Integer archived;
  /**
   * Kept as the server's string with no parsing or range check.
   */
  @SerializedName("financialYear")
  @Expose
   public String financialYear;
  /**
   * Timestamps stay as raw strings and are never parsed here.
   */
  @SerializedName("createdAt")
  @Expose
   public String createdAt;
  @SerializedName("updatedAt")
  @Expose
   public String updatedAt;

  /**
   *
   * @return
   * The id
   */
  public Integer getId() {
    return id;
  }

  /**
   *
   * @param id
   * The id
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   *
   * @return
   * The departmentId
   */
  public Integer getDepartmentId() {
    return departmentId;
  }

  /**
   *
   * @param departmentId
   * The departmentId
   */
  public void setDepartmentId(Integer departmentId) {
    this.departmentId = departmentId;
  }

  /**
   *
   * @return
   * The initiativeName
   */
  public String getInitiativeName() {
    return initiativeName;
  }

  /**
   *
   * @param initiativeName
   * The initiativeName
   */
  public void setInitiativeName(String initiativeName) {
    this.initiativeName = initiativeName;
  }

  /**
   *
   * @return
   * The target
   */
  public Integer getTarget() {
    return target;
  }

  /**
   *
   * @param target
   * The target
   */
  public void setTarget(Integer target) {
    this.target = target;
  }

  /**
   *
   * @return
   * The archived
   */
  public Integer getArchived() {
    return archived;
  }

  /**
   *
   * @param archived
   * The archived
   */
  public void setArchived(Integer archived) {
    this.archived = archived;
  }

  /**
   *
   * @return
   * The financialYear
   */
  public String getFinancialYear() {
    return financialYear;
  }

  /**
   *
   * @param financialYear
   * The financialYear
   */
  public void setFinancialYear(String financialYear) {
    this.financialYear = financialYear;
  }

  /**
   *
   * @return
   * The createdAt
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   *
   * @param createdAt
   * The createdAt
   */
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   *
   * @return
   * The updatedAt
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   *
   * @param updatedAt
   * The updatedAt
   */
  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }
}
