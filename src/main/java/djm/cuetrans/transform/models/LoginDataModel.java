/*
 * Gson-mapped employee with a numeric employeeNumber and a name.
 */
package djm.cuetrans.transform.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in employee.
 */
public class LoginDataModel implements Serializable {
  /**
   * A primitive int, so a missing key reads as 0 rather than null.
   */
  @SerializedName("employeeNumber")
  @Expose
  public int employeeNumber;
  @SerializedName("name")
  @Expose
  public String name;

  public int getEmployeeNumber() {
    return employeeNumber;
  }

  public String getName() {
    return name;
  }
}
