/*
 * Builds a request URL from a base string and optional parameters. The URL is rendered on the
 * first toString and then cached. of wraps a finished URL with no parameters. rest and get return
 * a Builder whose pairs are rendered either as /name/value path segments or as a ?name=value&...
 * query, and only the values are URL-encoded.
 */
package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.NameValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ServerUrl {
  private final String base;
  private final List<NameValue> params;
  private final UrlStyle style;
  /**
   * Set by the first toString. An empty result does not count as cached, so it is rebuilt on each
   * call.
   */
  private String cachedUrl;

  private ServerUrl(String base, List<NameValue> params, UrlStyle style) {
    this.base = base;
    if (base != null) {
      // The normalized string is not stored; the base URL is kept as given.
      base.replace("//", "/").replace("??", "?").replace("?&", "?");
    }
    this.params = params;
    this.style = style;
  }

  /**
   * Plain concatenation, so the caller must supply any slash between base and path.
   */
  public static ServerUrl of(String baseUrl, String path) {
    return ServerUrl.of(baseUrl + path);
  }

  public static ServerUrl of(String baseUrl) {
    return new ServerUrl(baseUrl, null, null);
  }

  public static Builder rest(String baseUrl, String path) {
    return ServerUrl.rest(baseUrl + path);
  }

  public static Builder rest(String baseUrl) {
    return new Builder(baseUrl, UrlStyle.REST);
  }

  public static Builder get(String baseUrl, String path) {
    return ServerUrl.get(baseUrl + path);
  }

  public static Builder get(String baseUrl) {
    return new Builder(baseUrl, UrlStyle.GET);
  }

  public static class Builder {
    private String base;
    private List<NameValue> params;
    private UrlStyle style;

    private Builder(String base, UrlStyle style) {
      this.base = base;
      this.params = new ArrayList<>();
      this.style = style;
    }

    public Builder add(String key, Object value) {
      this.params.add(NameValue.create(key, String.valueOf(value)));
      return this;
    }

    /**
     * Hands over the builder's own list, not a copy. Pairs added to this builder later therefore
     * still appear in the URL if they are added before its first toString.
     */
    public ServerUrl build() {
      return new ServerUrl(base, params, style);
    }
  }

  @Override
  public String toString() {
    // base must be non-null here. When parameters are present it must also be non-empty, because
    // its last character is read.
    if (cachedUrl == null || cachedUrl.length() == 0) {
      StringBuilder sb = new StringBuilder(base);
      if (style != null) {
        try {
          if (style == UrlStyle.REST) {
            if (params != null && params.size() > 0) {
              for (int i = 0; i < params.size(); i++) {
                if (i != 0 || !base.substring(base.length() - 1).equals("/")) {
                  sb.append("/");
                }
                sb.append(params.get(i).getName());
                sb.append("/");
                sb.append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
              }
            }
          } else {
            // params is non-null here because only Builder sets a style, and Builder always
            // supplies a list.
            for (int i = 0; i < params.size(); i++) {
              if (i == 0 && !base.substring(base.length() - 1).equals("?")) {
                sb.append("?");
              } else if (i != 0) {
                sb.append("&");
              }
              sb.append(params.get(i).getName());
              sb.append("=");
              sb.append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
            }
          }
        } catch (UnsupportedEncodingException e) {
          LogFacade.logException("RequestURL", "", e);
        }
      }
      cachedUrl = sb.toString();
    }
    return cachedUrl;
  }

  public enum UrlStyle {
    GET, REST
  }
}
