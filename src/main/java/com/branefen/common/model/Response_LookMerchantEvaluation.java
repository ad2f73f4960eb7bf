/*
 * Reply envelope whose payload field is public yet also has a getter and setter. Direct access and
 * the accessors reach the same field.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_LookMerchantEvaluation implements Serializable {
	public String error;
	public String message;

	public LookMerchantEvaluationData data;

	public LookMerchantEvaluationData getData() {
		return data;
	}

	public void setData(LookMerchantEvaluationData data) {
		this.data = data;
	}

}
