/*
 * Kinds of role report; UserInfoBean's type field carries one.
 */
package com.pelnolio.define.bean;

public enum ReportType {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP, VIP_UP, REBORN
}
