package com.dortevo.AuthApi;

/**
 * Result of a licence application. errorCode 0 means the licence is in force; AuthTool writes the
 * licence manager's status here before it throws.
 */
public class AuthApplyResponse {
    public int errorCode = 0;
    public String errorMessage = "";
}
