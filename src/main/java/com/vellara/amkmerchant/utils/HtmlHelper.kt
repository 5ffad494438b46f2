/*
 * Produces a complete HTML merchant transaction report as one string. contentHtml reads the stored
 * merchant data from Session and finds the account whose currency matches the first transaction.
 * It then joins the head from header(), a details table, a seven-column heading row, the
 * transaction and total rows from body(), and the footer rows. Text from models and arguments is
 * HTML-escaped through htmlText. The CSS classes defined in header() style the information and
 * heading rows that the other two methods emit.
 */
package com.vellara.amkmerchant.utils

import android.app.Activity
import android.text.TextUtils

import com.vellara.amkmerchant.pattern.model.MerchantAccountModel
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.session.Session

object HtmlHelper {
    /**
     * Absolute URL used as the logo's img src, so the logo appears only when the renderer can load
     * it.
     */
    private const val imageUrl = "https://images.example/images/app-icon.png"

    /**
     * Escapes <, >, &, and quotes with TextUtils.htmlEncode. A null argument becomes the text
     * "null", because Kotlin's toString on a null reference returns that string. Callers pass ""
     * for fields they want blank.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * The list must hold at least one transaction, since arrayList[0] throws
     * IndexOutOfBoundsException on an empty list. The first transaction alone supplies the
     * merchant name, the merchant ID and the currency used to pick the account. fromDate and
     * toDate are printed as given, so null dates appear as "null".
     */
    fun contentHtml(
        activity: Activity,
        arrayList: List<TransactionDataModel>,
        fromDate: String?,
        toDate: String?
    ): String {
        val firstTransaction = arrayList[0]
        val merchantPreDataModel = Session(activity).merchantPreData

        // Stays null when no merchant data is stored or no account shares the first transaction's
        // currency. In that case the Account number cell reads "null".
        var accountNumber: String? = null
        if (merchantPreDataModel != null) {
            // The loop has no break, so when several accounts share the currency the last one
            // wins.
            for (item: MerchantAccountModel in merchantPreDataModel.merchant_accounts ?: emptyList()) {
                if (item.currency == firstTransaction.currency) {
                    accountNumber = item.accountNumber ?: ""
                    // For example, an account whose number maskAccountNumber turns into X, with
                    // currency C, yields "X - C". A null account number is replaced by "" before
                    // masking.
                    accountNumber = "${
                        StringUtils.maskAccountNumber(accountNumber)
                    } - ${item.currency}"
                }
            }
        }

        // Every full-width row uses colspan 7 to match the seven heading cells. body() must emit
        // its cells in the same order: No, Date and Time, Paid By, From Account, Amount, Currency,
        // Transaction ID.
        return "<!DOCTYPE html>" + "\n" +
                "<html>" + "\n" + "\n" +
                header() + "\n" +
                "<body>" + "\n" +
                "    <div class=\"invoice-box\">" + "\n" +
                "        <img src=\"$imageUrl\" style=\"position: absolute; top:10px; left: 50px; height: 42pt\">" + "\n" +
                "        <div class=\"title\" style=\"text-align: center; font-size: 12pt; line-height: 25pt\">" + "\n" +
                "            <b>" + "\n" +
                "                AMK Microfinance Institution Plc<br />" + "\n" +
                "                Merchant Transaction Report" + "\n" +
                "            </b>" + "\n" +
                "        </div>" + "\n" +
                "        <table cellpadding=\"0\" cellspacing=\"0\">" + "\n" +
                "            <tbody>" + "\n" +
                "                <tr class=\"information\">" + "\n" +
                "                    <td colspan=\"7\">" + "\n" +
                "                        <table>" + "\n" +
                "                            <tbody>" + "\n" +
                "                                <tr>" + "\n" +
                "                                    <td><b>Merchant name:</b> ${htmlText(firstTransaction.merchantName ?: "")}</td>" + "\n" +
                "                                </tr>" + "\n" +
                "                                <tr>" + "\n" +
                "                                    <td><b>Merchant ID:</b> ${htmlText(firstTransaction.merchantId ?: "")}</td>" + "\n" +
                "                                    <td style=\"width: 120px\"><b>Account number:</b></td>" + "\n" +
                "                                    <td style=\"width: 150px\">${htmlText(accountNumber)}</td>" + "\n" +
                "                                </tr>" + "\n" +
                "                                <tr>" + "\n" +
                "                                    <td><b>Store ID:</b></td>" + "\n" +
                "                                    <td><b>From date:</b></td>" + "\n" +
                "                                    <td>${htmlText(fromDate)}</td>" + "\n" +
                "                                </tr>" + "\n" +
                "                                <tr>" + "\n" +
                "                                    <td><b>Terminal ID:</b></td>" + "\n" +
                "                                    <td><b>To date:</b></td>" + "\n" +
                "                                    <td>${htmlText(toDate)}</td>" + "\n" +
                "                                </tr>" + "\n" +
                "                            </tbody>" + "\n" +
                "                        </table>" + "\n" +
                "                    </td>" + "\n" +
                "                </tr>" + "\n" +
                "                <tr class=\"heading\">" + "\n" +
                "                    <td style=\"width: 5%; margin-right: -1px; border: 1px solid #111111; text-align: center\">No</td>" + "\n" +
                "                    <td style=\"width: 21%; border: 1px solid #111111; text-align: center\">Date and Time</td>" + "\n" +
                "                    <td style=\"width: 21%; border: 1px solid #111111; text-align: center\">Paid By</td>" + "\n" +
                "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: center\">From Account</td>" + "\n" +
                "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: center\">Amount</td>" + "\n" +
                "                    <td style=\"width: 5%; border: 1px solid #111111; text-align: center\">Currency</td>" + "\n" +
                "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: center\">Transaction ID</td>" + "\n" +
                "                </tr>" + "\n" +
                body(arrayList) +
                "                <tr>" + "\n" +
                "                    <td colspan=\"7\" style=\"font-size: 8pt\">Electronic report from AMK PAY app</td>" + "\n" +
                "                </tr>" + "\n" +
                "                <tr>" + "\n" +
                "                    <td colspan=\"7\" style=\"font-size: 8pt; text-align: center\">End of Report</td>" + "\n" +
                "                </tr>" + "\n" +
                "            </tbody>" + "\n" +
                "        </table>" + "\n" +
                "    </div>" + "\n" + "\n" +
                "</body>" + "\n" + "\n" +
                "</html>"
    }

    /**
     * Builds one row per transaction, then a total-amount row and a total-count row. counter gives
     * 1-based row numbers. amountCount sums the raw amounts and counts null as 0.0, so a
     * transaction without an amount still adds a row and a count but nothing to the total. For
     * example, amounts 10.5, null and 2.25 give three rows, TOTAL COUNT 3 and a summed 12.75,
     * which is then passed to convertDecimal.
     */
    private fun body(arrayList: List<TransactionDataModel>): String {
        var counter = 0
        var amountCount = 0.0
        var string = ""
        for (item in arrayList) {
            counter++
            amountCount += item.amount ?: 0.0
            // Paid By falls back to the sender account when there is no sender name; if both are
            // null, the cell shows "null".
            var accountName = item.senderName ?: item.senderAccount.toString()

            var amount = item.amount.toString()
            // Uses LengthEnum.TWO, the same call that formats the total, so row amounts and the
            // total amount are formatted alike.
            amount = ConvertUtils.convertDecimal(amount, ConvertUtils.LengthEnum.TWO)
            // A null sender account becomes "" before masking, so maskAccountNumber always gets a
            // non-null string.
            var senderAccountNumber = item.senderAccount ?: ""
            senderAccountNumber = StringUtils.maskAccountNumber(senderAccountNumber)

            string +=
                "           <tr class=\"information\">" + "\n" +
                        "                    <td style=\"width: 5%; margin-right: -1px; border: 1px solid #111111; text-align: center\">${counter}</td>" + "\n" +
                        "                    <td style=\"width: 21%; border: 1px solid #111111; text-align: center\">${htmlText(item.createdAt)}</td>" + "\n" +
                        "                    <td style=\"width: 21%; border: 1px solid #111111; text-align: center\">${htmlText(accountName)}</td>" + "\n" +
                        "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: end\">${htmlText(senderAccountNumber)}</td>" + "\n" +
                        "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: end\">$amount</td>" + "\n" +
                        "                    <td style=\"width: 5%; border: 1px solid #111111; text-align: center\">${htmlText(item.currency)}</td>" + "\n" +
                        "                    <td style=\"width: 16%; border: 1px solid #111111; text-align: end\">${htmlText(item.transaction_id)}</td>" + "\n" +
                        "                </tr>" + "\n"
        }

        // The total comes from the summed Double, not from the formatted row strings. Its label
        // spans the first four columns so that the figure sits under Amount. TOTAL COUNT uses
        // arrayList.size, which equals the final counter.
        val totalAmount = ConvertUtils.convertDecimal(amountCount.toString(), ConvertUtils.LengthEnum.TWO)
        string += "    <tr class=\"heading\">" + "\n" +
                "                    <td colspan=\"4\" style=\"border: 1px solid #111111; text-align: right\">TOTAL AMOUNT:</td>" + "\n" +
                "                    <td style=\"border: 1px solid #111111; text-align: right\">$totalAmount</td>" + "\n" +
                "                    <td colspan=\"2\" style=\"border: 1px solid #111111;\"></td>" + "\n" +
                "                </tr>" + "\n" +
                "                <tr class=\"heading\">" + "\n" +
                "                    <td colspan=\"4\" style=\"border: 1px solid #111111; text-align: right\">TOTAL COUNT:</td>" + "\n" +
                "                    <td style=\"border: 1px solid #111111; text-align: right\">${arrayList.size}</td>" + "\n" +
                "                    <td colspan=\"2\" style=\"border: 1px solid #111111;\"></td>" + "\n" +
                "                </tr>" + "\n"
        return string
    }

    /**
     * Holds the page head and the CSS for the .invoice-box container. The information and heading
     * row classes used by contentHtml and body() get their padding, bold text and bottom border
     * here. Below 600 px width, cells in nested information tables are stacked as full-width
     * centered blocks.
     */
    private fun header(): String {
        return "<head>" + "\n" +
                "    <meta content=\"text/html; charset=utf-8\" http-equiv=\"content-type\">" + "\n" +
                "    <title></title>" + "\n" +
                "    <style>" + "\n" +
                "        .invoice-box {" + "\n" +
                "            max-width: 800px;" + "\n" +
                "            margin: 10px;" + "\n" +
                "            padding: 0px;" + "\n" +
                "            font-size: 9pt;" + "\n" +
                "            line-height: 24px;" + "\n" +
                "            font-family: 'Helvetica Neue', 'Helvetica', Helvetica, Arial, sans-serif;" + "\n" +
                "            color: #111;" + "\n" +
                "        }" + "\n" +
                "" + "\n" +
                "        .invoice-box table {" + "\n" +
                "            width: 100%;" + "\n" +
                "            line-height: inherit;" + "\n" +
                "            text-align: left;" + "\n" +
                "            border-collapse: collapse;" + "\n" +
                "        }" + "\n" +
                "" + "\n" +
                "        .invoice-box table td {" + "\n" +
                "            padding: 5px;" + "\n" +
                "            vertical-align: top;" + "\n" +
                "        }" + "\n" +
                "" + "\n" +
                "        .invoice-box table tr.information table td {" + "\n" +
                "            padding: 5px;" + "\n" +
                "            line-height: 20px;" + "\n" +
                "        }" + "\n" +
                "" + "\n" +
                "        .invoice-box table tr.heading td {" + "\n" +
                "            border-bottom: 1px solid #ddd;" + "\n" +
                "            font-weight: bold;" + "\n" +
                "        }" + "\n" +
                "" + "\n" +
                "        @media only screen and (max-width: 600px) {" + "\n" +
                "            .invoice-box table tr.top table td {" + "\n" +
                "                width: 100%;" + "\n" +
                "                display: block;" + "\n" +
                "                text-align: center;" + "\n" +
                "            }" + "\n" +
                "" + "\n" +
                "            .invoice-box table tr.information table td {" + "\n" +
                "                width: 100%;" + "\n" +
                "                display: block;" + "\n" +
                "                text-align: center;" + "\n" +
                "            }" + "\n" +
                "        }" + "\n" +
                "    </style>" + "\n" +
                "</head>" + "\n"
    }
}
