/*
 * Holds one transaction record as a data class, so equality, hashing, copy and toString are all
 * built from its nineteen read-only constructor properties.
 */
package com.vellara.amkmerchant.pattern.model

/**
 * Only transactionType lacks a default and is non-null, so every construction must supply it while
 * every other field can be left out as null.
 */
data class TransactionDataModel(
    val amount: Double? = null,
    val billNumber: String? = null,
    val createdAt: String? = null,
    val issuerCode: String? = null,
    val issuerName: String? = null,
    val currency: String? = null,
    val feeAmount: Double? = null,
    val merchantId: String? = null,
    val merchantName: String? = null,
    val operationType: String? = null,
    val partnerName: String? = null,
    val reason: String? = null,
    val receiverAccount: String? = null,
    val receiverName: String? = null,
    val senderAccount: String? = null,
    val senderName: String? = null,
    val status: String? = null,
    val transactionType: String,
    val transaction_id: String? = null
)
