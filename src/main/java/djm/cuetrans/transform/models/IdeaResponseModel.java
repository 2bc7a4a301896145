/*
 * Gson-mapped idea record read from JSON keys that match its field names, with a getter and a
 * setter for each field. The fields are public as well, so code can read them directly or through
 * the accessors and get the same values. Every field is a boxed or String value, so a key missing
 * from the JSON leaves that field null.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdeaResponseModel implements Serializable {

  /**
   * Kept as text and never converted to a number here, so any arithmetic on it needs parsing
   * first.
   */
  @SerializedName("estimatedValue")
  @Expose
   public String estimatedValue;
  /**
   * Timestamps stay as the server's strings; nothing in this class parses or orders them.
   */
  @SerializedName("updatedAt")
  @Expose
   public String updatedAt;

  @SerializedName("createdAt")
  @Expose
   public String createdAt;

  @SerializedName("ideaName")
  @Expose
   public String ideaName;
  /**
   * Boxed Integer: null when the key is absent, so unboxing it into an int would throw.
   */
  @SerializedName("empId")
  @Expose
   public Integer empId;
  @SerializedName("ideaDescription")
  @Expose
   public String ideaDescription;
  @SerializedName("nameOfPeople")
  @Expose
   public String nameOfPeople;

  /**
   * Also a boxed Integer, and its accessors sit apart from the field order above.
   */
  @SerializedName("ideaId")
  @Expose
   public Integer ideaId;

  /**
   * @return The estimatedValue
   */
  public String getEstimatedValue() {
    return estimatedValue;
  }

  /**
   * @param estimatedValue The estimatedValue
   */
  public void setEstimatedValue(String estimatedValue) {
    this.estimatedValue = estimatedValue;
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
   * @return The ideaId
   */
  public Integer getIdeaId() {
    return ideaId;
  }

  /**
   * @param ideaId The ideaId
   */
  public void setIdeaId(Integer ideaId) {
    this.ideaId = ideaId;
  }

  /**
   *
   * @return
   * The empId
   */
  public Integer getEmpId() {
    return empId;
  }

  /**
   *
   * @param empId
   * The empId
   */
  public void setEmpId(Integer empId) {
    this.empId = empId;
  }

  /**
   *
   * @return
   * The ideaName
   */
  public String getIdeaName() {
    return ideaName;
  }

  /**
   *
   * @param ideaName
   * The ideaName
   */
  public void setIdeaName(String ideaName) {
    this.ideaName = ideaName;
  }

  /**
   *
   * @return
   * The ideaDescription
   */
  public String getIdeaDescription() {
    return ideaDescription;
  }

  /**
   *
   * @param ideaDescription
   * The ideaDescription
   */
  public void setIdeaDescription(String ideaDescription) {
    this.ideaDescription = ideaDescription;
  }

  /**
   *
   * @return
   * The nameOfPeople
   */
  public String getNameOfPeople() {
    return nameOfPeople;
  }

  /**
   *
   * @param nameOfPeople
   * The nameOfPeople
   */
  public void setNameOfPeople(String nameOfPeople) {
    this.nameOfPeople = nameOfPeople;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }
}
