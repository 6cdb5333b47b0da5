/*
 * Makes an OkHttp Cookie storable with Java serialization. Cookie is not Serializable itself, so
 * both fields are transient, and writeObject and readObject write and read the cookie's attributes
 * by hand in one fixed order. After deserialization the rebuilt cookie is held in clientCookies.
 * getCookies prefers that copy over the final cookies field, which is null in a deserialized
 * instance.
 */
package com.gartavik.banana.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {
  private transient final Cookie cookies;
  private transient Cookie clientCookies;

  public OkHttpCookies(Cookie cookies) {
    this.cookies = cookies;
  }

  public Cookie getCookies() {
    Cookie bestCookies = cookies;
    if (clientCookies != null) {
      bestCookies = clientCookies;
    }
    return bestCookies;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(cookies.name());
    out.writeObject(cookies.value());
    out.writeLong(cookies.expiresAt());
    out.writeObject(cookies.domain());
    out.writeObject(cookies.path());
    out.writeBoolean(cookies.secure());
    out.writeBoolean(cookies.httpOnly());
    out.writeBoolean(cookies.hostOnly());
    out.writeBoolean(cookies.persistent());
  }

  /**
   * Reads the values in exactly the order writeObject wrote them, so changing one method without
   * the other corrupts stored cookies.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    String name = (String) ois.readObject();
    String value = (String) ois.readObject();
    long expiresAt = ois.readLong();
    String domain = (String) ois.readObject();
    String path = (String) ois.readObject();
    boolean secure = ois.readBoolean();
    boolean httpOnly = ois.readBoolean();
    boolean hostOnly = ois.readBoolean();
    // persistent flag is read but not used
    ois.readBoolean();
    Cookie.Builder builder = new Cookie.Builder();
    builder = builder.name(name);
    builder = builder.value(value);
    builder = builder.expiresAt(expiresAt);
    // hostOnlyDomain keeps a host-only cookie limited to its exact host, while domain would also
    // let it match subdomains.
    builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
    builder = builder.path(path);
    builder = secure ? builder.secure() : builder;
    builder = httpOnly ? builder.httpOnly() : builder;
    clientCookies = builder.build();
  }
}
