/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.gartavik.banana.model;

public class VoicePromptBean {
}
