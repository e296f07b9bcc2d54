/* Plain stand-in for the FMOD Studio audio library (libfmodstudio.so), which cannot be had here: it only has to exist and load. */
int fmodstudio_stand_in(void)
{
    return 0;
}
