/*
 * Response type with no fields beyond those AbGdResponse carries.
 */
package com.alibaba.akan.model;

public class DefaultResponse extends AbGdResponse<DefaultResponse> {
}
