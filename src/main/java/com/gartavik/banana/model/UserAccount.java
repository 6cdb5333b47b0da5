package com.gartavik.banana.model;

import java.io.Serializable;

/**
 * The "account" object of the init reply; no member of it is read.
 */
public class UserAccount implements Serializable {
}
