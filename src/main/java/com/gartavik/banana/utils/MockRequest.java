/*
 * Declares one static token-taking method whose body is empty.
 */
package com.gartavik.banana.utils;

/**
 * Place of the token-to-number lookup; the backend does it from the token sent to auto_login.
 */
public class MockRequest {

    public static void getPhoneNumber(String token) {
    }
}
