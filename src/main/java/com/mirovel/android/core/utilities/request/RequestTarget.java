/*
 * Enumerates request destinations, and each one pairs an HTTP method with the body encoding that
 * destination expects. The predicate methods group the constants by server family and by whether
 * the payload is encrypted. A new constant must therefore be added to each list it belongs in,
 * because a constant left out of a list answers false.
 */
package com.mirovel.android.core.utilities.request;

public enum RequestTarget {
  MOBILE_SERVER(HttpMethod.GET, BodyType.FORM),
  MOBILE_SERVER_NOT_ENCRYPTED(HttpMethod.GET, BodyType.FORM),
  MOBILE_SERVER_POST(HttpMethod.POST, BodyType.FORM),
  MOBILE_SERVER_DELETE(HttpMethod.DELETE, BodyType.FORM),
  MOBILE_SERVER_VERTX(HttpMethod.GET, BodyType.FORM),
  MOBILE_SERVER_VERTX_NOT_ENCRYPTED(HttpMethod.GET, BodyType.FORM),
  /**
   * The two trade-server targets are the only constants whose default body is a raw STRING.
   */
  TRADE_SERVER_GET(HttpMethod.GET, BodyType.STRING),
  TRADE_SERVER_POST(HttpMethod.POST, BodyType.STRING),
  HISTORICAL_GET(HttpMethod.GET, BodyType.FORM),
  HISTORICAL_POST(HttpMethod.POST, BodyType.FORM),
  CLOUD_GET_AUTHORIZATION(HttpMethod.GET, BodyType.FORM),
  CLOUD_POST_AUTHORIZATION(HttpMethod.POST, BodyType.FORM),
  GENERIC_GET(HttpMethod.GET, BodyType.FORM),
  GENERIC_POST_FORM(HttpMethod.POST, BodyType.FORM),
  GENERIC_POST_JSON(HttpMethod.POST, BodyType.JSON),
  GENERIC_POST_JSON_OBFUSCATED(HttpMethod.POST, BodyType.JSON),
  GENERIC_GET_DELETE(HttpMethod.DELETE, BodyType.FORM),
  GENERIC_PUT_JSON(HttpMethod.PUT, BodyType.JSON),
  GENERIC_PUT_JSON_OBFUSCATED(HttpMethod.PUT, BodyType.JSON);

  private HttpMethod method;
  private BodyType bodyType;

  RequestTarget(HttpMethod method, BodyType bodyType) {
    this.method = method;
    this.bodyType = bodyType;
  }

  public HttpMethod getMethod() {
    return method;
  }

  public BodyType getBodyType() {
    return bodyType;
  }

  /**
   * Also counts both cloud authorization targets as historical, so those two return true here and
   * in isCloudAuthorization.
   */
  public boolean isHistorical() {
    return this == RequestTarget.HISTORICAL_GET
        || this == RequestTarget.HISTORICAL_POST
        || this == RequestTarget.CLOUD_POST_AUTHORIZATION
        || this == RequestTarget.CLOUD_GET_AUTHORIZATION;
  }

  public boolean isCloudAuthorization() {
    return this == RequestTarget.CLOUD_GET_AUTHORIZATION
        || this == RequestTarget.CLOUD_POST_AUTHORIZATION;
  }

  /**
   * Covers all six MOBILE_SERVER constants, including the two NOT_ENCRYPTED ones.
   */
  protected boolean isMobileServer() {
    return this == RequestTarget.MOBILE_SERVER
        || this == RequestTarget.MOBILE_SERVER_NOT_ENCRYPTED
        || this == RequestTarget.MOBILE_SERVER_POST
        || this == RequestTarget.MOBILE_SERVER_DELETE
        || this == RequestTarget.MOBILE_SERVER_VERTX
        || this == RequestTarget.MOBILE_SERVER_VERTX_NOT_ENCRYPTED;
  }

  protected boolean isEncryptedPayload() {
    return this == RequestTarget.MOBILE_SERVER
        || this == RequestTarget.MOBILE_SERVER_POST
        || this == RequestTarget.MOBILE_SERVER_DELETE
        || this == RequestTarget.MOBILE_SERVER_VERTX
        || this == RequestTarget.GENERIC_POST_JSON_OBFUSCATED
        || this == RequestTarget.GENERIC_PUT_JSON_OBFUSCATED;
  }
}
