/* Plain stand-in for the Google Breakpad crash reporter library (libgooglebreakpad.so), which cannot be had here: it only has to exist and load. */
int googlebreakpad_stand_in(void)
{
    return 0;
}
