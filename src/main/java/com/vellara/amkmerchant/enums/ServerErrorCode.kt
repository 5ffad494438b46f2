/*
 * Names the numeric error codes the server returns, with each code held in value. Negative codes
 * cover account, promotion and trip errors, while positive ones mix small numbers with HTTP-style
 * statuses. Values are not unique, so a search by value finds whichever matching constant comes
 * first.
 */
package com.vellara.amkmerchant.enums

enum class ServerErrorCode(val value: Int) {
    
    InvalidCoordinate(-247),
    EmailExists(-101),
    PhoneNumberExists(-102),

    ALCurrentPasswordNotMatch(-103),
    ALTokenExpired(-108),

    PromotionCodeExpired(-150),
    PromotionCodeAlreadUsed(-151),
    PromotionCodeSameAccount(-152),
    PromotionCodeInvalidType(-153),

    AlreadyBookTrip(-160),
    PlannedTripNoAvailableSeats(-165),
    PlannedTripNotFound(-166),
    PlannedTripBookingNotFound(-167),
    PlannedTripBookingCompleted(-168),
    PlannedTripBookingCancelled(-169),
    PlannedTripBookingStarting(-170),

    ALUsernameAndPasswordIsNotValid(-236),

    ALInvalidPhoneNumber(-260),

    Deactivated(1),

    ALServiceErrorEmailInvalidFormat(422),  // Invalid format
    /**
     * InvalidPhoneNumber and InvalidVerificationCode below share 400.
     */
    InvalidPhoneNumber(400),

    ExistingNewPassword(3),

    /**
     * InternetConnection and ResetPasswordInvalidAccount share the value 4.
     */
    InternetConnection(4),
    ResetPasswordInvalidAccount(4),

    SMSReached(102),

    InvalidVerificationCode(400),

    Forbidden(403),                   // You do not have permission to proceed
    NotFound(404),                    // NOT FOUND
    FileTooLarge(413),                // File Too Large
    InvalidPhoneNumberPassword(401),
    SomethingWentWrong(500);
}
