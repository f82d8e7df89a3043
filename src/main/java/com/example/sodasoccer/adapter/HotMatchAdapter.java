/*
 * Declares a public class with no supertype, fields or methods.
 */
package com.example.sodasoccer.adapter;

public class HotMatchAdapter  {
}
