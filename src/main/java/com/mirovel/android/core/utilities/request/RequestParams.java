/*
 * Holds a request body string together with the BodyType that records how it was encoded. Bodies
 * come from four entry points: of wraps a raw string, create serialises a JSONObject, Builder
 * joins URL-encoded name=value pairs into a form body, and JsonParamsBuilder collects pairs into a
 * JSON object. Neither field changes after construction, and toString and equals work on the body
 * text alone.
 */
package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.NameValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {
  private BodyType bodyType;
  private String body;

  protected RequestParams(BodyType bodyType, String body) {
    this.bodyType = bodyType;
    this.body = body;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static JsonParamsBuilder json() {
    return new JsonParamsBuilder();
  }

  public static RequestParams of(String body) {
    return new RequestParams(BodyType.STRING, body);
  }

  public static RequestParams create(JSONObject body) {
    return new RequestParams(BodyType.JSON, body.toString());
  }

  public BodyType getBodyType() {
    return bodyType;
  }

  public String getBody() {
    return body;
  }

  public static class Builder {
    private List<NameValue> params;

    private Builder() {
      this.params = new ArrayList<>();
    }

    /**
     * Converts the value with String.valueOf, so a null value becomes the text "null" and numbers
     * use their default text form.
     */
    public Builder add(String key, Object value) {
      this.params.add(NameValue.create(key, String.valueOf(value)));
      return this;
    }

    public Builder put(String key, Object value) {
      return add(key, value);
    }

    /**
     * Joins the pairs in insertion order with & between them. Only values are URL-encoded as
     * UTF-8, and names go in as they are. Example: add("q","a b").add("n",1) gives "q=a+b&n=1",
     * and a builder with no pairs gives an empty body.
     */
    public RequestParams build() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < params.size(); i++) {
        try {
          if (i != 0) {
            sb.append("&");
          }
          sb.append(params.get(i).getName());
          sb.append("=");
          sb.append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
        } catch (Exception e) {
          LogFacade.logException("RequestParameters", "", e);
        }
      }
      return new RequestParams(BodyType.FORM, sb.toString());
    }
  }

  public static class JsonParamsBuilder {
    private List<NameValue> params;

    private JsonParamsBuilder() {
      this.params = new ArrayList<>();
    }

    /**
     * Values stay strings; unlike Builder.add, nothing is converted or encoded here.
     */
    public JsonParamsBuilder add(String key, String value) {
      this.params.add(NameValue.create(key, value));
      return this;
    }

    public RequestParams build() {
      JSONObject jObj = new JSONObject();
      for (int i = 0; i < params.size(); i++) {
        try {
          // JSONObject.put replaces any earlier value under the same name, so a repeated key keeps
          // only its last value.
          jObj.put(params.get(i).getName(), params.get(i).getValue());
        } catch (JSONException e) {
          LogFacade.logException("RequestParameters", "", e);
        }
      }
      return new RequestParams(BodyType.JSON, jObj.toString());
    }
  }

  @Override
  public String toString() {
    return body;
  }

  @Override
  public boolean equals(Object obj) {
    // Compares body text only and ignores BodyType, so a FORM body and a STRING body with the same
    // text are equal. Calling this on an instance whose body is null throws NullPointerException.
    if (obj instanceof RequestParams) {
      return this.getBody().equals(((RequestParams) obj).getBody());
    }
    // Any other type falls back to identity comparison, which returns false here because obj is
    // not a RequestParams.
    return super.equals(obj);
  }
}
