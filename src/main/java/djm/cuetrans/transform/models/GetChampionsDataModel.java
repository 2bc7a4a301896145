/*
 * Gson-mapped champion with first and last name, position, description and a profilePicture
 * string. Each field binds to the JSON key of the same name and stays null if that key is absent.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One champion.
 */
public class GetChampionsDataModel implements Serializable {
  @SerializedName("firstName")
  @Expose
  public String firstName;
  @SerializedName("lastName")
  @Expose
  public String lastName;
  @SerializedName("position")
  @Expose
  public String position;
  @SerializedName("description")
  @Expose
  public String description;
  /**
   * Held as plain text; loading an image from it is left to whoever reads it.
   */
  @SerializedName("profilePicture")
  @Expose
  public String profilePicture;

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getPosition() {
    return position;
  }

  public String getDescription() {
    return description;
  }

  public String getProfilePicture() {
    return profilePicture;
  }
}
