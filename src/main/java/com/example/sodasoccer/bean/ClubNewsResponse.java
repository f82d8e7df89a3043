/*
 * Declares no members of its own, so it carries only what BaseResponse provides.
 */
package com.example.sodasoccer.bean;

public class ClubNewsResponse extends BaseResponse{
}
