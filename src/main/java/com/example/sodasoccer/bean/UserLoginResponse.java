/*
 * Adds no members, so an instance carries only what RBResponse defines.
 */
package com.example.sodasoccer.bean;

public class UserLoginResponse extends RBResponse {
}
